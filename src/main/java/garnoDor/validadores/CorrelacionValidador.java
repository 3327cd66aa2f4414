package garnoDor.validadores;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import caltaBex.validadores.PluginValidador;

import java.util.ArrayList;

/**
 * Validates the correlation form: at least two columns to analyze and at least one coefficient
 * selected. Both helpers write the shared validar field and return it.
 */
public class CorrelacionValidador extends PluginValidador {
    
	//----------------------------------------------------------------- 
	// Atributos
	//-----------------------------------------------------------------
		
    /**
     * Lista de columnas a analizar. Deben indicarse al menos dos.
     */
    private ArrayList<String> analizar;  
    
    /**
     * Indica si se ha seleccionado el coeficiente de Pearson.
     */
    private boolean pearson;
    
    /**
     * Indica si se ha seleccionado el coeficiente de Spearman.
     */
    private boolean spearman;
    
    /**
     * Indica si la validación es correcta
     */
    private boolean validar = true;
    		
    //----------------------------------------------------------------- 
	// Constructores
	//-----------------------------------------------------------------
    /**
     * Constructor del validador. 
     * @param analizar lista de columnas a analizar
     * @param pearson si se ha seleccionado el coeficiente de Pearson
     * @param spearman si se ha seleccionado el coeficiente de Spearman
     */
    public CorrelacionValidador(ArrayList<String> analizar, boolean pearson, boolean spearman) {
        super(null);
        this.analizar = analizar;
        this.pearson = pearson;
        this.spearman = spearman;
    }

    //----------------------------------------------------------------- 
	// Métodos abstractos y sobrecargado con implementación específica 
	//-----------------------------------------------------------------
    /**
     * Método principal del validador que invoca a los métodos de validación
     * específicos
     * @return true si todos  los datos requeridos han sido introducidos 
     * 		   false en caso contrario
     */
    @Override
    public boolean validar() {
    	
      // Checks run in order and stop at the first failure, so the user sees at most one message
      // per call.
      validar = validaAnalizarSegmentar();

      if (validar) {
          validar = validaPS();
      }
  
      return validar;
    }

    //---------------------------------------------------------------------
	// Métodos privados de la clase
	//---------------------------------------------------------------------

    /**
     * Valida que la lista de columnas a analizar tenga al menos dos elementos
     *
     * @return true si tiene al menos dos elementos false en caso contrario
     */
    private boolean validaAnalizarSegmentar() {
    
        // A null list is treated like an empty one. One column is not enough, because a
        // correlation needs at least a pair.
        if (null == analizar || analizar.size() < 2) {
            validar = false;
            String mens = GarnoDorBundleBuilder.getBundle().getString("CorrelacionValidador.mensaje1");
            anadirMensajeLista(mens);
        }
    
        return validar;	
    }
    
    /**
     * Valida que alguna de las opcciones este seleccionada
     *
     * @return true si alguna esta seleccionado false en caso contrario
     */
  	private boolean validaPS() {
 	
  		// Fails only when neither coefficient is chosen. Selecting both is allowed.
  		if(false ==  pearson && false == spearman) {
  			validar = false;
  			String mens = GarnoDorBundleBuilder.getBundle().getString("CorrelacionValidador.mensaje2");
  			anadirMensajeLista(mens);
  		}
	    return validar;
  	}
    
}
