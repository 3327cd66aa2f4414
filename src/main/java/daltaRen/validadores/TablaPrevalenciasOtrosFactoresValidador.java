/*
 * Validates a table whose columns 0 and 1 are row labels and whose next numCategorias columns hold
 * percentages. Each percentage must lie strictly between 0 and 100, and the percentages of each
 * row must sum to at most 100, within a tolerance of 1e-11. validar checks the columns one by one
 * and then the row sums, stopping at the first failure and adding three localized lines for it.
 */
package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

public class TablaPrevalenciasOtrosFactoresValidador extends PluginValidador {

    protected Object[][] datos;
    protected boolean validar = true;
    
    /**
     * Number of percentage columns after the two label columns; with 0 the column loop never runs
     * and every row sum is 0, so a non-null table passes.
     */
    private int numCategorias;

    public static ResourceBundle bundle = DaltaRenBundle.getBundle();


  /** Creates a new instance of TablaPrevalenciasOtrosFactoresValidador */
  public TablaPrevalenciasOtrosFactoresValidador(Object[][] datos, int numCategorias)
  {
      super(null);
      this.datos = datos;
      this.numCategorias = numCategorias;
  }

  @Override
  public boolean validar()
  {
      validar = validaDatos();
      // Once a check fails, the loop returns at once, so validaSuma runs only when every column
      // has passed.
      for(int i=0; i<numCategorias; i++)
        if(validar)
          validar = validaP(i);
        else{ // El return ya me valida la doble comprobación de validado
          return validar;
        }
      if(validar)
        validar = validaSuma();
      return validar;
  }
  
  protected Object[] getColumna(int j){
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
            String mens = bundle.getString("TablaPrevalenciasOtrosFactoresValidador.mensaje1") +  ".";
            anadirMensajeLista(mens);
            return false;
          }
          return true;
   }
   
   
   /**
    * Comprueba cada columna de Prevalencias
    */
   protected boolean validaP(int i)
  {
          double datoP;
          
          // Category i sits at column 2+i, so i=0 reads column 2, and the messages print it as
          // i+1.
          Object[] colP = getColumna(2+i);
          
          Object[] sexo = getColumna(0);
          Object[] grupo = getColumna(1);
          
          for(int j=0;j<colP.length;j++)
          {
            datoP = (Double) colP[j];
            // Both bounds are exclusive: 0.0 and 100.0 fail, while 0.01 and 99.99 pass.
            if((datoP<=0.0)||(datoP>=100.0))
            {
                    String mens = bundle.getString("TablaPrevalenciasOtrosFactoresValidador.mensaje1") +  ".";
                    anadirMensajeLista(mens);
                    mens = bundle.getString("TablaPrevalenciasOtrosFactoresValidador.mensaje2") + " " + (i+1) + " " + bundle.getString("TablaPrevalenciasOtrosFactoresValidador.mensaje3") + "=" + sexo[j].toString() + " " + bundle.getString("ComunValidadores.mensaje3") +  "=" + grupo[j].toString() + ".";
                    anadirMensajeLista(mens);
                    mens = bundle.getString("ComunValidadores.mensaje4") + " 0&lt;Prevalencia&lt;100.";
                    anadirMensajeLista(mens);
                    return false;
            }
          }
          return true;
  }
   
   /**
    * Comprueba que la suma de las P_i no supera 100
    */
   protected boolean validaSuma(){
           
            Object[] sexo = getColumna(0);
            Object[] grupo = getColumna(1);
            
            for(int i=0; i<datos.length; i++){
              // The tolerance absorbs floating-point rounding, so 33.3+33.3+33.4 may add up to
              // slightly above 100 and still pass.
              double error = 1e-11;
              double suma=0;
              for(int c=0; c<numCategorias; c++)
                suma += (Double) getColumna(2+c)[i];
              
              if(suma>100+error){
                String mens = bundle.getString("TablaPrevalenciasOtrosFactoresValidador.mensaje1") +  ".";
                anadirMensajeLista(mens);
                // This line takes its key from the TablaPrevalenciasValidador group of the bundle.
                mens = bundle.getString("TablaPrevalenciasValidador.mensaje2") +  "=" + sexo[i].toString() + " " + bundle.getString("ComunValidadores.mensaje3") +  "=" + grupo[i].toString() + ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje4") +  " &Sigma;P<sub>i</sub>&le;100.";
                anadirMensajeLista(mens);
                return false;
              }
            }
    return true;
   }

}
