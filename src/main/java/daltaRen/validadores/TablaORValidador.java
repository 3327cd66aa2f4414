package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

/**
 * Validates a table whose column 3 must be strictly positive. Columns 0 to 2 label the row by
 * cause, sex and group.
 */
public class TablaORValidador extends PluginValidador{

    private Object[][] datos;
        //valores con los que se trabajaran, ademas contendran el numero de datos por columna
        //y los datos por fila
    private boolean enPantalla, //indica si se mostraran los errores por pantalla
      enFichero, //indica si se mostraran los errores en fichero
      validar = true;


    public static ResourceBundle bundle = DaltaRenBundle.getBundle();


    /**
     * Constructor
     * Método que crea un objeto de la clase TablaORValidador
     * Este objeto tiene el método necesario para validar los datos cargados
     * previamente.
     * @param datos , son los datos a validar
     */
     public TablaORValidador(Object[][] datos)
    {
        super(null);
        this.datos = datos;
    }

    /**
     * Método público que ejecuta los métodos privados para validar los datos.
     */
    public boolean validar()
    {
        // validaOR runs only when datos is not null.
        validar = validaDatos();
        if(validar)
          validar = validaOR();
        return validar;
    }
    
    /**
     * Rows need at least j+1 entries. An empty table passes.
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
    
     /**
    * Comprueba la integridad y existencia de elementos en los datos
    */
  protected boolean validaDatos()
  {
          if(null == datos)
          {
            String mens = bundle.getString("TablaORValidador.mensaje3") +  ".";
            anadirMensajeLista(mens);
            return false;
          }
          return true;
  }
   
  private boolean validaOR()
  {
    double OR;

    Object[] causa = getColumna(0);
    Object[] sexo = getColumna(1);
    Object[] grupo = getColumna(2);
    Object[] colOR = getColumna(3);

    for(int j=0;j<colOR.length;j++)
    {
      OR = (Double) colOR[j];
      // Zero is rejected as well as negatives. Non-Double or null cells throw rather than produce
      // a message.
      if(OR<=0.0) {
        String mens = bundle.getString("TablaORValidador.mensaje1") +  ".";
        anadirMensajeLista(mens);
        mens = bundle.getString("TablaORValidador.mensaje2") + "=" + causa[j].toString() + ", "+ bundle.getString("LabelSexo.Text") + "=" + sexo[j].toString()+ " " + bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
        anadirMensajeLista(mens);
        mens = bundle.getString("ComunValidadores.mensaje4") + " OR&gt;0.";
        anadirMensajeLista(mens);
        return false;
      }
    }
    return true;
  }
}
